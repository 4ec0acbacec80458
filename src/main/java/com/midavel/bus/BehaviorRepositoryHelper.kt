/*
 * Keeps one replaying subject per key, created on first use. Values are wrapped in Optional, and
 * observable strips them back out. put emits only when the value differs from the key's current
 * one, so observable(key) replays the latest value and then each change.
 */
package com.midavel.bus

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap

class BehaviorRepositoryHelper<K : Any, V : Any> {
    private val subjects = ConcurrentHashMap<K, BehaviorSubject<Optional<V>>>()
    private val allSubject = PublishSubject.create<Pair<K, Optional<V>>>()

    private fun subjectForKey(key: K): BehaviorSubject<Optional<V>> {
        return subjects.getOrPut(key) { BehaviorSubject.create() }
    }

    fun put(key: K, value: V): Boolean {
        val subject = subjectForKey(key)
        // skip when the current value is already the same
        if (subject.getValue()?.let { it.isPresent && it.get() == value } == true) return false
        subject.onNext(Optional.of(value))
        allSubject.onNext(Pair(key, Optional.of(value)))
        return true
    }

    fun observable(key: K): Observable<V> = subjectForKey(key)
        .filter { it.isPresent }
        .map { it.get() }
}
