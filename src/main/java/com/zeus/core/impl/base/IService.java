package com.zeus.core.impl.base;

/**
 * A service of the SDK (pay, ...), created by class name through ZeusSDK.getService.
 */
public interface IService {
}
