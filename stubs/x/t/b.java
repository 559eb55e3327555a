// Adapter: the Application base class under its R8 name x.t.b (no multidex library is in the build).
package x.t;

import android.app.Application;

public class b extends Application {
}
