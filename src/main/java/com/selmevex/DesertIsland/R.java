package com.selmevex.DesertIsland;

public final class R {
  private R() {
  }
}
