package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's load error; the stand-in never fails a load.
 */
public class LoadAdError {
}
