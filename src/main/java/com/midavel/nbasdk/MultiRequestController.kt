/*
 * Counts the outcomes of a batch of callbacks: register them with addRequest, then start fixes the
 * total and runs each one, which later reports onSuccess or onFailure.
 */
package com.midavel.nbasdk

class MultiRequestController(private val onRequestFinish:()->Unit,private val onError:(Throwable)->Unit) {
    private val requests:ArrayList<()->Unit> = ArrayList()

    private var successCount:Int = 0
    private var failureCount:Int = 0
    private var totalCount:Int = 0

    private fun checkCompletion() {
        // With three requests, three failures raise onError and skip onRequestFinish, while two
        // successes and one failure call onRequestFinish.
        if (failureCount >= totalCount) {
            onError(Exception("联赛数据加载失败"))
        } else if ((successCount + failureCount) >= totalCount) {
            onRequestFinish()
            requests.clear()
        }
    }
    fun addRequest(request:()->Unit){
        requests.add(request)
    }
    fun onSuccess(){
        successCount++
        checkCompletion()
    }
    fun onFailure(){
        failureCount++
        checkCompletion()
    }
    fun start() {
        totalCount = requests.size
        // Iterating a copy keeps requests.clear() from disturbing the loop if a request completes
        // synchronously.
        for(req in requests.toList()){
            req()
        }
    }
}
