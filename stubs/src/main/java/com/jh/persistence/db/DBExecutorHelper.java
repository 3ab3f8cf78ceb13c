// Stand-in for the platform's database executor; the code only declares a field of this type.
package com.jh.persistence.db;

public class DBExecutorHelper {
}
