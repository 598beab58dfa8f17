package com.weltemex.walli.models;

/**
 * Answer to an accepted password recovery code; callers only check that it arrived.
 */
public class RecoverCode {
}
