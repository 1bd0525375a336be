package im.dino.dbinspector;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "im.dino.dbinspector";
  public static final String BUILD_TYPE = "release";
  // Field from the project
  public static final String AUTHORITY_PREFIX = "dbInspector_";
}
