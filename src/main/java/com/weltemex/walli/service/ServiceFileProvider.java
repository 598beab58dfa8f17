package com.weltemex.walli.service;

import android.support.v4.content.FileProvider;

/**
 * The FileProvider of the ".com.weltemex.walli.service" authority (the Christmas gallery's files).
 * Support 28's FileProvider takes one authority a provider, and a second provider needs a class
 * of its own.
 */
public class ServiceFileProvider extends FileProvider {
}
