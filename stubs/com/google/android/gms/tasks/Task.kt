// Stand-in for the Play services task, which no registry here serves: already complete with its result.
package com.google.android.gms.tasks

class Task<T>(val result: T) {
    fun addOnSuccessListener(listener: (T) -> Unit) = apply { listener(result) }
}
