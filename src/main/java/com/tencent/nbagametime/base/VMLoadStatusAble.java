package com.tencent.nbagametime.base;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public interface VMLoadStatusAble {

    /**
     * Setting a new LiveData leaves observers of the old one without updates.
     */
    @NotNull public MutableLiveData<Integer> getLoadingStatus();

    public void setLoadingStatus(@NotNull MutableLiveData<Integer> mutableLiveData);
}
