package com.weltemex.walli.mvp.base;

/**
 * Base presenter. Subclasses set active while their view is attached and drop results otherwise.
 */
public class BasePresenter {

    protected boolean active = true;
}
