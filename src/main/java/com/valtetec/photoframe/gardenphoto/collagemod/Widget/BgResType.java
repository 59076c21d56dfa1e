package com.valtetec.photoframe.gardenphoto.collagemod.Widget;

/**
 * Kind of background. BgImageRes defaults to IMAGE.
 */
public enum  BgResType {
	
	COLOR,	// 颜色背景
	IMAGE,	// 图片背景
	TILE,	// 瓷砖背景
	MAGBG,	// 放大模式背景
	TEXTURE,	//底纹
	WATERCOLOR,	//水彩
	HALLOWEEN,	//万圣节
	LOVE,
	KIMO,	//KIMO
	RUSH,
	TRIANGLE,
	MOUTH
}
