package com.quatetix.mvp;

/**
 * MVP 中 Model 层的标记接口。
 * Repositories implement it; it declares no methods.
 */
public interface IModel {
}
