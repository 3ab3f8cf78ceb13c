/*
 * Mutable generic pair with public fields; the constructor sets both, and either can be reassigned
 * freely afterwards.
 */
package com.jh.news.news.playnews;

/**
 * 一对值。
 */
public class TwoData<T, K> {
	public T t;
	public K k;

	public TwoData(T t, K k) {
		this.t = t;
		this.k = k;
	}
}
