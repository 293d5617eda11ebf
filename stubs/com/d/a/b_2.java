// Stand-in for the image cache of an outside library with an obfuscated name (com.d.a.b_2). Nothing queues
// requests in it, so cancelling the requests of a tag finds none.
package com.d.a;

public class b_2 {

    public void cancelRequests(Object tag) {
    }
}
