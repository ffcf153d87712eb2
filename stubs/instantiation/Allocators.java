// Stand-in for the JSON library's allocator holder: hands on to Gson's UnsafeAllocator.
package instantiation;

import com.google.gson.internal.UnsafeAllocator;

public class Allocators {
    public static final UnsafeAllocator DEFAULT = UnsafeAllocator.INSTANCE;
}
