package com.elnelia.commonbase;

/**
 * 所有接口管理类的基类
 */
public class BaseManager {
}
