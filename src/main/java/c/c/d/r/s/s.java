/*
 * Queues work on the repository so that, when data exists at a query's path in the sync tree,
 * events are produced from it and passed to the repository, and the callback gets null. b does
 * nothing.
 */
package c.c.d.r.s;

import java.util.List;

public class s implements i0.g {
    public final n a;

    public s(n repo) {
        this.a = repo;
    }

    @Override
    public void a(final c.c.d.r.s.z0.k query, o0 writeTree, c.c.d.r.r.e syncEvent, final i0.e callback) {
        this.a.o(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                b0 syncTree = s.this.a.d;
                l path = query.a;

                c.c.d.r.u.n node = syncTree.a.t(path);
                // When the node at the path is empty, no events are built and the callback is
                // never called.
                if (!node.isEmpty()) {
                    List events = s.this.a.n_2.i(query.a, node);
                    s.this.a.k(events);
                    ((i0.f) callback).a(null);
                }
            }
        });
    }

    @Override
    public void b(c.c.d.r.s.z0.k query, o0 writeTree) {
    }
}
