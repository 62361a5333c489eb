// Stand-in for the Google Mobile Ads SDK's AdError, handed to a full-screen callback when an ad fails to show.
// This stand-in never fails to show.
package com.google.android.gms.ads;

public class AdError {
}
