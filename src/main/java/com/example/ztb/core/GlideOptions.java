package com.example.ztb.core;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests stores as its defaults; it adds nothing to RequestOptions.
 */
public class GlideOptions extends RequestOptions {
}
