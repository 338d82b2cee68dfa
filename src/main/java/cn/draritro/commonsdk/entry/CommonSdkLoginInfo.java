/*
 * An empty type passed through to each adapter's login and switchAccount.
 */
package cn.draritro.commonsdk.entry;

public class CommonSdkLoginInfo {
}
