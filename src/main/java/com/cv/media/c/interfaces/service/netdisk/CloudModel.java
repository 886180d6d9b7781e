/*
 * An empty class that declares no fields or methods.
 */
package com.cv.media.c.interfaces.service.netdisk;

public class CloudModel {
}
