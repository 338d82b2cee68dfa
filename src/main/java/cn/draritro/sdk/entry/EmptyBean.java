/*
 * A type with no fields and only a no-argument constructor.
 */
package cn.draritro.sdk.entry;

/**
 * 代表无数据的空bean
 */
public class EmptyBean {
    
    public EmptyBean() {
        
    }
}
