/*
 * Contract for reporting current system conditions as a list of SysStat values.
 */
package com.cv.media.lib.common_utils.appstat.features;

import java.util.List;

public interface IAppFeatures {

    enum SysStat {
        IO_BUSY, LOW_MEMORY
    }

    List<SysStat> getSysStatus();
}
