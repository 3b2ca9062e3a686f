/*
 * Registers an application-level Glide module through the annotation, using default configuration.
 */
package com.example.ztb.core;

import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
