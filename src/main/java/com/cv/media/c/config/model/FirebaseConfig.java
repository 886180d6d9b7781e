package com.cv.media.c.config.model;

import java.io.Serializable;

/**
 * The Firebase configuration of the web config (config/firebase/firebaseconfig.json); the app reads
 * none of its fields.
 */
public class FirebaseConfig implements Serializable {
}
