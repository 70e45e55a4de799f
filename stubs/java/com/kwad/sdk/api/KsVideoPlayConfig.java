// Stand-in for the Kuaishou ad SDK's play settings, which can't be had here.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
