/*
 * Supplies the element, text and title XML tag names for parsing.
 */
package com.fenbevel.common.bolsas.dao;

public interface IXMLDAOConfig {
	String getTagElement();
	String getTagText();
	String getTagTitle();
}
