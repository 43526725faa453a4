package com.bedrockk.molang.runtime;

/** Stand-in for the MoLang runtime a posable state carries; it evaluates nothing. */
public class MoLangRuntime {
}
