package com.selsalor.notification.lockscreen.utils;

import androidx.core.content.FileProvider;

/**
 * Declares no members, so all of its behavior comes from FileProvider.
 */
public class GenericFileProvider extends FileProvider {
}
