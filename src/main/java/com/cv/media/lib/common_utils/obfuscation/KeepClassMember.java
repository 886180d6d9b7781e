package com.cv.media.lib.common_utils.obfuscation;

/**
 * Marker: the members of an implementing class keep their names (read by reflection or Gson).
 */
public interface KeepClassMember {
}
