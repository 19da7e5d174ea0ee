/*
 * Empty package-private class declaring no fields, methods or constructors.
 */
package com.ss.android.downloadad.ad.config;

class AdModelBase {}
