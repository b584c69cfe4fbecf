/*
 * Stand-in for the picture chooser's Photo (not served by any registry): one picture file.
 */
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
