package androidx.databinding.library.baseAdapters;

/**
 * Data binding variable ids of the baseAdapters module. Every module's BR carries the same ids as
 * com.fenlaria.sport.sdk.BR, so a change notified under one is heard under the other.
 */
public class BR {
  public static final int _all = 0;

  public static final int dial = 18;
}
