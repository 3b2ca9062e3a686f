package com.example.ztb.utils;

/**
 * Only declared as unused fields by the screens.
 */
public class LocationHandler {
}
