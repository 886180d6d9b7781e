/*
 * Feedback provider: returns the feedback screen as a Fragment and uploads a file with a module id
 * and string fields, reporting the outcome as an Observable<Boolean>.
 */
package com.cv.media.c.interfaces.service.feedback;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;

public interface IFeedBackService extends IProvider {
    Fragment getFeedbackFragment();
    Observable<Boolean> uploadFeedbackFile(int moduleId, File file, HashMap<String, String> map);
}
