/*
 * Stand-in for androidx.paging:paging-rxjava3, which the registry does not serve: the two members
 * the app calls, handed on to paging 3's flows through kotlinx-coroutines-rx3.
 */
package androidx.paging.rxjava3

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx3.asFlowable

/** The pager's [PagingData] as a Flowable; each subscriber collects the pager afresh. */
val <Key : Any, Value : Any> Pager<Key, Value>.flowable: Flowable<PagingData<Value>>
    get() = flow.asFlowable()

/** Shares the loaded pages in [scope], so that a new subscriber gets them without loading again. */
fun <T : Any> Flowable<PagingData<T>>.cachedIn(scope: CoroutineScope): Flowable<PagingData<T>> =
    asFlow().cachedIn(scope).asFlowable()
