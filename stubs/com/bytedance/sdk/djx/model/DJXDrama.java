// Stand-in for the short-drama SDK (not served by any registry here): DJXDrama, one drama.
// Fields are those the app reads; index is the episode (1-based) the drama is at.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public int index;
    public int total;
    public String coverImage;
    public String type;

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", title='" + title + "', index=" + index + ", total=" + total
                + ", type='" + type + "', coverImage='" + coverImage + "'}";
    }
}
