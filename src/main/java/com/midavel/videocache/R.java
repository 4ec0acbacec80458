package com.midavel.videocache;

public final class R {
  private R() {}
}
