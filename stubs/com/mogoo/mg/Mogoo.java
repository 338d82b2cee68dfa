/*
 * Plain stand-in for the Mogoo SDK's entry class; not the vendor's code.
 */
package com.mogoo.mg;

import com.mogoo.appserver.MGBaseAbstract;

public class Mogoo extends MGBaseAbstract {
}
