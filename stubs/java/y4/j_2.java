// Stand-in for a minified library helper that ironSource's code calls (not served): it makes a one-element list.
package y4;

import java.util.Collections;
import java.util.List;

public final class j_2 {
    public static List<String> b(String element) {
        return Collections.singletonList(element);
    }
}
