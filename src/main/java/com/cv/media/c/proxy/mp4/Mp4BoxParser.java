package com.cv.media.c.proxy.mp4;

/**
 * Walks the top-level boxes of an MP4 stream fed in chunks until it meets "mdat";
 * the file size is then the mdat offset plus its size.
 */
public class Mp4BoxParser {
    private final byte[] header = new byte[16];
    private int headerLen;
    private long offset;      // stream offset of the current box
    private long skip;        // bytes of the current box body still to skip
    private boolean done;
    private long fileSize = -1;

    public void parseToMdat(byte[] data, int off, int len) {
        int i = off;
        int end = off + len;
        while (i < end && !done) {
            if (skip > 0) {
                int n = (int) Math.min(skip, end - i);
                skip -= n;
                i += n;
                continue;
            }
            header[headerLen++] = data[i++];
            if (headerLen == 8 || headerLen == 16) {
                long size = ((header[0] & 0xffL) << 24) | ((header[1] & 0xffL) << 16) | ((header[2] & 0xffL) << 8) | (header[3] & 0xffL);
                if (size == 1 && headerLen == 8) continue; // 64-bit size follows
                int headerSize = headerLen;
                if (size == 1) {
                    size = 0;
                    for (int k = 8; k < 16; k++) size = (size << 8) | (header[k] & 0xffL);
                }
                String type = new String(header, 4, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
                if ("mdat".equals(type)) {
                    fileSize = size == 0 ? -1 : offset + size;
                    done = true;
                    return;
                }
                if (size < headerSize) {
                    done = true;
                    return;
                }
                skip = size - headerSize;
                offset += size;
                headerLen = 0;
            }
        }
    }

    public boolean isDone() {
        return done;
    }

    public long getFileSize() {
        return fileSize;
    }
}
