package com.cobblemon.mod.common.entity;

/** Stand-in for Cobblemon's PoseType: the situations a pose can suit. */
public enum PoseType { STAND, PORTRAIT }
