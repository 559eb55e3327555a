// Adapter: okhttp3.Headers under its R8 name e0.r (okhttp's Headers is final, so this holds one).
package e0;

import okhttp3.Headers;

public final class r {
    public final Headers headers;

    public r(Headers headers) {
        this.headers = headers;
    }
}
