/*
 * An empty class with no fields, methods or behavior.
 */
package com.elnelia.common.util;

public class PayKey2 {

}
