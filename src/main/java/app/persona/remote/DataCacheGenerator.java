/*
 * Walks pairs of cache key and resource class from helper, builds a CacheKeyRecord for each and
 * gets a file through helper.d().a; the first loader that accepts a found file starts a fetch with
 * this object as callback. Indexes and modelLoaders persist between calls, so each startNext
 * resumes where the last stopped, and results go to cb tagged RESOURCE_DISK_CACHE.
 */
package app.persona.remote;

import java.io.File;
import java.util.List;

/**
 * Generates data fetchers from disk cache files keyed by source, size, transformation and
 * resource class.
 */
public class DataCacheGenerator implements LoadGenerator, Fetcher.Callback {

  public final RequestHelper helper;
  public final LoadGenerator.ReadyCallback cb;

  public int sourceIdIndex;
  public Key sourceKey;
  public List<Loader<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  public volatile Loader.LoadData<?> loadData;
  public File cacheFile;
  /**
   * Starts at -1 so the first increment in startNext selects class 0.
   */
  public int resourceClassIndex = -1;
  public CacheKeyRecord currentKey;

  public DataCacheGenerator(RequestHelper helper, LoadGenerator.ReadyCallback cb) {
    this.helper = helper;
    this.cb = cb;
  }

  @Override
  public boolean startNext() {
    List<Key> cacheKeys = helper.c();
    if (cacheKeys.isEmpty()) {
      return false;
    }

    List<Class<?>> resourceClasses = helper.m();
    if (resourceClasses.isEmpty()) {
      if (File.class.equals(helper.q())) {
        return false;
      }
      throw new IllegalStateException("Failed to find any load path from "
          + helper.i() + " to " + helper.q());
    }

    // The class index moves fastest: with 2 keys and 3 classes the order is (0,0), (0,1), (0,2),
    // (1,0) and so on, returning false once keys run out. A null file leaves the old, exhausted
    // loaders in place, so the loop goes on.
    while (modelLoaders == null || !hasNextModelLoader()) {
      resourceClassIndex++;
      if (resourceClassIndex >= resourceClasses.size()) {
        sourceIdIndex++;
        if (sourceIdIndex >= cacheKeys.size()) {
          return false;
        }
        resourceClassIndex = 0;
      }

      Key sourceId = cacheKeys.get(sourceIdIndex);
      Class<?> resourceClass = resourceClasses.get(resourceClassIndex);
      Transform<?> transformation = helper.r(resourceClass);
      currentKey =
          new CacheKeyRecord(
              helper.b(),
              sourceId,
              helper.o(),
              helper.s(),
              helper.f(),
              transformation,
              resourceClass,
              helper.k());
      cacheFile = helper.d().a(currentKey);
      if (cacheFile != null) {
        sourceKey = sourceId;
        modelLoaders = helper.j(cacheFile);
        modelLoaderIndex = 0;
      }
    }

    loadData = null;
    boolean started = false;
    while (!started && hasNextModelLoader()) {
      Loader<File, ?> loader = modelLoaders.get(modelLoaderIndex++);
      loadData =
          loader.b(cacheFile, helper.s(), helper.f(), helper.k());
      // A loader counts only if it returns load data whose c.a() passes helper.t; otherwise the
      // next loader is tried.
      if (loadData != null && helper.t(loadData.c.a())) {
        started = true;
        loadData.c.e(helper.l(), this);
      }
    }
    return started;
  }

  private boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void onLoadFailed(Exception e) {
    cb.c(currentKey, e, loadData.c, DataSource.RESOURCE_DISK_CACHE);
  }

  @Override
  public void cancel() {
    // The volatile field is read once so the null check and cancel act on the same object.
    Loader.LoadData<?> local = loadData;
    if (local != null) {
      local.c.cancel();
    }
  }

  @Override
  public void onDataReady(Object data) {
    cb.a(sourceKey, data, loadData.c, DataSource.RESOURCE_DISK_CACHE,
        currentKey);
  }
}
