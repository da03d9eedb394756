/*
 * Holds the containers used to order nodes so that each node comes after the nodes it points to,
 * with cycles detected during a depth-first walk. The int constructor picks one of two sets of
 * containers. visit casts edgeMap to g_2, so it needs the variant built from any value other than
 * 1. The two-argument constructor only stores its inputs and leaves visiting and sortedList null.
 */
package app.util.graph;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import k0.d;

import ot.k_2;
import ot.l_2;

import r.g_2;

public final class DependencyGraph {
    public final Object visiting;
    public final Object pool;
    public final Object edgeMap;
    public final Cloneable sortedList;

    public DependencyGraph(int sizeLimit) {
        // Value 1 builds the map-backed variant, any other value the graph variant
        if (sizeLimit == 1) {
            pool = new r.a_2<>();
            edgeMap = new SparseArray();
            sortedList = new r.d<>();
            visiting = new r.a_2<>();
            return;
        }
        pool = new d<>(10);
        edgeMap = new g_2();
        sortedList = new ArrayList();
        visiting = new HashSet();
    }

    /**
     * Take edges a→[b] and b→[c]: visit(a) adds c, then b, then a. An edge c→[a] would meet a
     * still in visitedPageOids and throw.
     */
    public final void visit(Object po, ArrayList sortedPageOids, HashSet visitedPageOids) {
        if (sortedPageOids.contains(po)) {
            return;
        }
        if (visitedPageOids.contains(po)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visitedPageOids.add(po);
        ArrayList edges = (ArrayList) ((g_2) edgeMap).getOrDefault(po, null);
        if (edges != null) {
            Iterator it = edges.iterator();
            while (it.hasNext()) {
                visit(it.next(), sortedPageOids, visitedPageOids);
            }
        }
        // Removing the node before adding it to the sorted list lets another path reach it later
        // without being taken for a cycle.
        visitedPageOids.remove(po);
        sortedPageOids.add(po);
    }

    public DependencyGraph(l_2 first, k_2 second) {
        visiting = null;
        this.pool = first;
        this.edgeMap = second;
        this.sortedList = null;
    }
}
