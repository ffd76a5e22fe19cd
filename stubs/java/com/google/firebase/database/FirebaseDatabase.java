/*
 * Stand-in for the cloud database client (not the real one): the whole database is a JSON tree
 * read once from a seed file on this machine, the system property "stubs.database" (default
 * stubs/data/database.json). Writes change the tree in memory only.
 */
package com.google.firebase.database;

import c.c.d.r.e;
import c.c.d.r.s.l;
import c.c.d.r.s.n;

import java.io.File;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final n repo;

    private FirebaseDatabase(n repo) {
        this.repo = repo;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(new n(new File(System.getProperty("stubs.database", "stubs/data/database.json"))));
        }
        return instance;
    }

    /**
     * The root of the tree.
     */
    public e getReference() {
        return new e(repo, l.ROOT);
    }
}
