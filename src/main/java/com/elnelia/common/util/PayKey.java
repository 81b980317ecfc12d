package com.elnelia.common.util;

/**
 * 支付密钥
 * 
 * 
 */
public class PayKey {
}
