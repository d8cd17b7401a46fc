package com.ixlanor.botrip.model.Config;

/**
 * 关于 (about) text, filled by querybyaboutDAO: the same fields as a version note.
 */
public class queryByAboutModel extends VersionModel {
}
