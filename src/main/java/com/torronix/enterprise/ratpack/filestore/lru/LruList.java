package com.torronix.enterprise.ratpack.filestore.lru;

import com.torronix.enterprise.util.Checks;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * LRU implemented as a double-linked list.
 */
final class LruList {

    private final Map<CacheKey, LruNode> nodes;

    private LruNode head;

    private LruNode tail;

    public LruList(Collection<CacheKey> keysOldestToNewest) {
        this.nodes = new HashMap<>(keysOldestToNewest.size());

        if (keysOldestToNewest.isEmpty()) {
            return;
        }

        Iterator<CacheKey> iterator = keysOldestToNewest.iterator();

        CacheKey key = iterator.next();
        tail = head = new LruNode(key);
        nodes.put(key, head);

        while (iterator.hasNext()) {
            key = iterator.next();
            LruNode node = new LruNode(key);
            node.prev = tail;
            node.prev.next = node;
            tail = node;

            LruNode previous = nodes.put(key, node);
            Checks.checkNull(previous);
        }
    }

    private static final class LruNode {

        private final CacheKey key;
        private LruNode prev;
        private LruNode next;

        private LruNode(CacheKey key) {
            this.key = key;
        }

        /**
         * Fixes only the neighbours. The node keeps its own prev/next, and head/tail are left to
         * the caller.
         */
        private void unlink() {
            if (prev != null) {
                prev.next = next;
            }
            if (next != null) {
                next.prev = prev;
            }
        }

    }

    void touch(CacheKey key) {
        // Empty list: the key becomes both head and tail.
        if (head == null) {
            tail = head = new LruNode(key);
            nodes.put(key, head);
            return;
        }

        LruNode node = nodes.get(key);

        // add new if not already in the list
        if (node == null) {
            nodes.put(key, node = new LruNode(key));
        } else if (node == tail) {
            // Already the most recent, so nothing moves.
            return;
        } else {
            // unlink from current position
            node.unlink();
        }

        // if `node` was previously the head, have next be the new head
        if (node == head) {
            head = node.next;
        }

        // Append at the tail, e.g. touching A in [A, B, C] gives [B, C, A].
        node.prev = tail;
        node.next = null;

        tail.next = node;
        tail = node;
    }

    void remove(CacheKey key) {
        // Unknown keys and an empty list are no-ops.
        if (head == null) {
            return;
        }

        LruNode node = nodes.remove(key);
        if (node == null) {
            return;
        }

        // unlink from current position
        node.unlink();

        // if `node` was previously the head, have next be the new head
        if (head == node) {
            head = node.next;
        }

        // if 'node was previously the tail, have prev be the new tail
        if (tail == node) {
            tail = node.prev;
        }

        // unlink from the rest of the list
        node.prev = null;
        node.next = null;
    }

    /**
     * Scans from the oldest key and removes the first one the predicate accepts. Returns null if
     * the list is empty or nothing is accepted.
     */
    CacheKey evict(Predicate<? super CacheKey> evictable) {
        LruNode node = head;

        while (node != null && !evictable.test(node.key)) {
            node = node.next;
        }

        if (node != null) {
            CacheKey lru = node.key;
            remove(lru);
            return lru;
        }

        return null;
    }

    /**
     * Keys in LRU order.
     */
    List<CacheKey> keys() {
        List<CacheKey> list = new ArrayList<>(nodes.size());
        LruNode pos = head;
        while (pos != null) {
            list.add(pos.key);
            pos = pos.next;
        }
        return list;
    }
}
