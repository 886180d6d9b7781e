/*
 * Merges four modules' data-binding mappers into one, so layouts from any of those modules find
 * their generated bindings here.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cv.media.m.meta.DataBinderMapperImpl());
    addMapper(new com.cv.media.m.player.DataBinderMapperImpl());
    addMapper(new com.cv.media.m.profile.DataBinderMapperImpl());
    addMapper(new com.cv.media.lib.mvx.DataBinderMapperImpl());
  }
}
